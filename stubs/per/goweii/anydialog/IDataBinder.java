// Stand-in for AnyDialog (per.goweii.anydialog, not served): binds data to the dialog's views once they exist.
package per.goweii.anydialog;

public interface IDataBinder {
    void bind(AnyDialog anyDialog);
}
