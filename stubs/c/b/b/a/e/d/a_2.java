// Stand-in for the measurement service's interface.
package c.b.b.a.e.d;

public interface a_2 {
}
