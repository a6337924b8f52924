// Stand-in for ConstraintLayout for Compose (androidx.constraintlayout:constraintlayout-compose) under its shortened name: a size of a reference.
package k5;

public final class u_2 {
    public final t_2 kind;

    public u_2(t_2 kind) {
        this.kind = kind;
    }
}
