package emoji;

import android.util.SparseArray;

/**
 * A node of the code-point trie: its children by code point (null on a leaf), and the emoji that
 * ends here (null where none does).
 */
public class EmojiNode {

    public SparseArray<EmojiNode> children;

    public EmojiInfo data;
}
