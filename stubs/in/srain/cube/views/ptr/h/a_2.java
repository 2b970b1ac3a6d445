// Stand-in for the pull-to-refresh library's position indicator (obfuscated name); handed to UI handlers.
package in.srain.cube.views.ptr.h;

public class a_2 {
}
