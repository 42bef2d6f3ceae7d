// Stand-in for the support library's Fragment: the framework's android.app.Fragment,
// so <fragment> tags inflate and every framework member is there.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
