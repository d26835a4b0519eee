/*
 * Holds one app-wide ServiceUpdateDialog reference in a static field.
 */
package app.dialog;

public final class UpdateDialogHolder {
  public static ServiceUpdateDialog updateDialog;
}
