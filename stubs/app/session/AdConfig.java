// Stand-in for the Open Measurement SDK's ad session configuration (renamed); the session context only keeps it.
package app.session;

public class AdConfig {
}
