package u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytaria.memo.omnipotent.app.WyMyApplication
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import kotlin.reflect.KClass

/** The fragment's own ViewModel of that class. */
fun <T : ViewModel> Fragment.鬚鬚鷙貜籲(clazz: KClass<T>, qualifier: Any?, parameters: Any?): T =
    u8836u9c45u9f15.鬚鬚鷙貜籲(this, clazz, qualifier, parameters)

object u8836u9c45u9f15 {

    /** The owner's ViewModel of that class; a NoteViewModel is built on the note store. */
    fun <T : ViewModel> 鬚鬚鷙貜籲(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Any?, parameters: Any?): T =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                modelClass.cast(NoteViewModel((WyMyApplication.CONTEXT as WyMyApplication).noteStore))!!
        }).get(clazz.java)
}
