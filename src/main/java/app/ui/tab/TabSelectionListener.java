/*
 * Callback that receives the index of a tab as it becomes selected or unselected.
 */
package app.ui.tab;

public interface TabSelectionListener {

  void onTabSelected(int tabIndex);

  void onTabUnselected(int tabIndex);

}
