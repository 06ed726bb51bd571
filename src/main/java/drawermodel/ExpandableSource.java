package drawermodel;

/**
 * An entry that opens a sub-level; the drawer shows it only when its manager is expandable.
 */
public interface ExpandableSource extends PrimarySource {
}
