// Stand-in for the ad library's AdRequest and its Builder; there is no ad service behind it.
package c.b.b.a.a;

public class d_2 {
    /**
     * Keeps nothing from builder, unlike the library's request, which takes its settings from it.
     */
    public d_2(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
