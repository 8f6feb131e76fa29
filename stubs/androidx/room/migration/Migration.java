// Stands for androidx.room's schema Migration.
package androidx.room.migration;

/**
 * Empty here. The real Migration is abstract, takes start and end versions and has migrate.
 */
public class Migration {
}
