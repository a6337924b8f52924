/*
 * Declares an empty class whose only member is an empty companion object.
 */
package scheduling

public class SchedulerCompanion {
    companion object {}
}
