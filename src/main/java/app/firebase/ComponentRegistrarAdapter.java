/*
 * Rewrites the component list of a Firebase ComponentRegistrar, keeping its order. Each component
 * whose a field is non-null is rebuilt with the same fields, except that the sixth constructor
 * argument becomes a TaskDispatcher built from that name and the original component. Components
 * with a null a field pass through as they are.
 */
package app.firebase;

import app.tasks3.TaskDispatcher;

import ck.c_2;
import ck.g_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistrarAdapter implements g_2 {
   @Override
   public final List<c_2<?>> a(ComponentRegistrar componentRegistrar) {
      List<c_2<?>> _new = new ArrayList<>();

      for(c_2<?> _old : componentRegistrar.getComponents()) {
         String firebaseName = _old.a;
         if (firebaseName != null) {
            _old = new c_2<>(
               firebaseName,
               _old.b,
               _old.c,
               _old.d,
               _old.e,
               new TaskDispatcher(8, firebaseName, _old),
               _old.g
            );
         }

         _new.add(_old);
      }

      return _new;
   }
}
