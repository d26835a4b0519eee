/*
 * Holds one view in a public field; the constructor keeps only its view argument.
 */
package app.home.widget;

import android.view.View;

public final class ViewWrapper {
    public View view;

    public ViewWrapper(String type, View view) {
        this.view = view;
    }
}
