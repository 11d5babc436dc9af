/**
 * LeafList class
 * 葉の番号と名前を保存する連結リスト
 */
public class LeafList {
	/* リストの先頭 */
	static LeafList head = null;

	/* 葉の節点の番号 */
	private int index;
	/* 葉の名前 */
	private String name;
	/* 次の要素へのポインタ */
	private LeafList next;

	/**
	 * LeafListのコンストラクタ
	 */
	LeafList(int newindex, String newname) {
		this.index = newindex;
		this.name = newname;
		this.next = null;
	}

	/* リストを空にする */
	static void init() {
		head = null;
	}

	/* 要素を先頭に加える */
	static void insert(LeafList leaf) {
		// New leaves go in front, so head is always the latest leaf and the list runs newest to
		// oldest.
		leaf.next = head;
		head = leaf;
	}

	/* 一番長い名前の文字数を返す．リストが空なら0 */
	static int maxLength() {
		int max = 0;
		for (LeafList l = head; l != null; l = l.next) {
			// Strict > keeps max at 0 for an empty list; names a, bcd and e give 3.
			if (l.name.length() > max) max = l.name.length();
		}
		return max;
	}

	/* 節点の番号から葉の名前を探す．無ければnull */
	static String search(int index) {
		for (LeafList l = head; l != null; l = l.next) {
			// The first match from head wins, so for a repeated index the latest insert is
			// returned.
			if (l.index == index) return l.name;
		}
		return null;
	}
}
