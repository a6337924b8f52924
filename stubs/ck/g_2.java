// Stand-in for Firebase Components' ComponentMonitor under its short name (ck.g_2): sees a registrar's components before they are registered.
package ck;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface g_2 {
    List<c_2<?>> a(ComponentRegistrar registrar);
}
