// Stand-in for the Kotlin runtime's class reference of the host build.
package kotlin.jvm.internal;

public final class e_2 {

    public final Class<?> a;

    public e_2(Class<?> a) {
        this.a = a;
    }

    public boolean d(Object value) {
        return a.isInstance(value);
    }
}
