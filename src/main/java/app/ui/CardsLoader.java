package app.ui;

import app.databinding.OverviewBinding;

/** Shows the overview's cards that apply to the running engine. */
public final class CardsLoader extends h8.h_2 implements n8.p_2 {
    public final OverviewBinding binding;
    public final OverviewFragment fragment;

    public CardsLoader(OverviewBinding binding, OverviewFragment fragment, f8.e_2 completion) {
        super(2, completion);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final f8.e_2 a(Object obj, f8.e_2 completion) {
        return new CardsLoader(binding, fragment, completion);
    }

    @Override
    public final Object f(Object obj) {
        y5.d_2.j0(obj);
        Object mode = fragment.clashModeClient.getValue();
        binding.clashModeCard.setVisibility(mode != null ? 0 : 8);
        binding.clashModeCard.setText(String.valueOf(mode));
        boolean proxy = Boolean.TRUE.equals(fragment.statusClient.getValue()) && "vpn".equals(database.Settings.INSTANCE.getServiceMode());
        binding.systemProxyCard.setVisibility(proxy ? 0 : 8);
        return b8.j_2.a;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((CardsLoader) a(obj, (f8.e_2) obj2)).f(b8.j_2.a);
    }
}
