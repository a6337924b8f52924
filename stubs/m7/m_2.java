// Stand-in for AndroidX emoji2 views (renamed): EmojiTextWatcher; with emoji replacement on, the edited text is kept as typed (no emoji font here).
package m7;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class m_2 implements TextWatcher {
    public final EditText a;
    public boolean b;

    public m_2(EditText editText, boolean expectInitializedEmojiCompat) {
        a = editText;
        b = expectInitializedEmojiCompat;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
