/*
 * Only while the selected group equals expectedGroupId, hands cu.h_2 a source built from the group
 * DAO's database with query kind 1 and a kind-3 DelegatingAdapter over RxLambda(12); otherwise
 * returns xt.f_2.a.
 */
package app.dispatch5

import androidx.room.g1_2
import dao.GroupDaoImpl
import dao.GroupDaoQuery
import app.navigation.LambdaDispatcher as RxLambda
import java.util.concurrent.Callable

class GroupIdCheckTask(val expectedGroupId: Long) : Callable<Any?> {
    override fun call(): Any? {
        return if (GroupManager.selectedGroupId == expectedGroupId) {
            val groupDao = GroupManager.groupDao as GroupDaoImpl
            val source = g1_2.b(groupDao.database, GroupDaoQuery(groupDao, 1))
            val mapper = RxLambda(12)
            val adapter = DelegatingAdapter(mapper, 3)
            cu.h_2(source, adapter)
        } else xt.f_2.a

    }
}
