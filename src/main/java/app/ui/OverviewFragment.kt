/*
 * Shows the service's state in the overview binding and toggles the service from its button. The
 * status observer lives as long as the view: it is added in onCreateView and removed in
 * onDestroyView. Each EngineClient stores what its read function returns for the current
 * BoxService whenever connect is called; here one reads the running flag and the other the default
 * mode.
 */
package app.ui

import android.app.Fragment
import android.os.Bundle
import android.v2board.app.ui.MainActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ServiceAction
import app.core.ServiceController
import app.databinding.OverviewBinding
import io.nekohasekai.libbox.BoxService

/** The service's status panel: its cards and the button that starts and stops it. */
class OverviewFragment : Fragment() {
    @JvmField
    var binding: OverviewBinding? = null

    @JvmField
    val statusClient = EngineClient { it.running }

    @JvmField
    val clashModeClient = EngineClient { it.options.optJSONObject("experimental")?.optJSONObject("clash_api")?.optString("default_mode") }

    private var observer: ServiceAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OverviewBinding.inflate(inflater, container)
        this.binding = binding
        // The host must be a MainActivity, or the click throws ClassCastException.
        binding.fab.setOnClickListener { (activity as MainActivity).toggleService() }
        observer = ServiceAction(binding, 1, this).also {
            ServiceController.status.observers.add(it)
            // Called once with the current status so the view shows the state before the first
            // change arrives.
            it.invoke(ServiceController.status.current())
        }
        return binding.root
    }

    override fun onDestroyView() {
        ServiceController.status.observers.remove(observer)
        binding = null
        super.onDestroyView()
    }
}

/** Follows a value of the running engine: connect() reads it from the engine now running. */
class EngineClient(private val read: (BoxService) -> Any?) {
    @Volatile
    var value: Any? = null

    fun connect() {
        // With no BoxService this stores null, so a value from an engine that has stopped does not
        // linger.
        value = ServiceController.boxService?.let(read)
    }
}
