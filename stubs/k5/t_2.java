// Stand-in for ConstraintLayout for Compose (androidx.constraintlayout:constraintlayout-compose) under its shortened name: the kinds of size a reference can take.
package k5;

public final class t_2 {
    /** Fill the space between the constraints. */
    public static final t_2 b = new t_2("fillToConstraints");

    public final String name;

    private t_2(String name) {
        this.name = name;
    }
}
