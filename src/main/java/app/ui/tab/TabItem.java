/*
 * Describes a tab by its title plus drawable resource ids for its selected and unselected states.
 */
package app.ui.tab;

import androidx.annotation.DrawableRes;

public interface TabItem {
    String getTabTitle();
  @DrawableRes int getTabSelectedIcon();
  @DrawableRes int getTabUnselectedIcon();


}
