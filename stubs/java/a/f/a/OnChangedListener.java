/*
 * Stand-in for the runtime interface of the preferences code generator that wrote
 * Preference_UserSession (its per-key listeners extend it). The library is not identified with
 * confidence and no registry here serves it, so it keeps the package the code names. It is a
 * marker interface: each generated listener declares its own callback.
 */
package a.f.a;

public interface OnChangedListener {
}
