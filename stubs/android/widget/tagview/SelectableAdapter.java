// Stand-in for the adapter interface of the FlowTagLayout fork (widget.tagview.SelectableAdapter;
// upstream FlowTagLayout calls it OnInitSelectedPosition), which is not served here.
package widget.tagview;

/** An adapter of a FlowTagLayout that says which positions start checked. */
public interface SelectableAdapter {
    boolean isItemSelectable(int position);
}
