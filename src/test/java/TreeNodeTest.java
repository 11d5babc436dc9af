/*
 * Checks TreeNode.makeTree on Newick strings: the left widths, pre-order numbers and maximum depth
 * it records, the leaf names it stores in LeafList, and null results for malformed input.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * 構文木の生成のテスト
 */
public class TreeNodeTest {

	/* アプリと同じく初期化してから木を作る */
	static TreeNode make(String str) {
		// Static state from an earlier tree is reset before each build.
		TreeNode.init();
		return TreeNode.makeTree(str);
	}

	@Test
	public void makeTreeSetsWidthsOrderAndLeafNames() {
		TreeNode root = make("((a,bcd),e);");
		TreeNode ab = root.getLeft();
		assertEquals(4, root.getNeedWidthLeft());
		assertEquals(2, ab.getNeedWidthLeft());
		assertEquals(2, TreeNode.maxDepth);

		int[] order = { root.getPreOrder(), ab.getPreOrder(), ab.getLeft().getPreOrder(), ab.getRight().getPreOrder(), root.getRight().getPreOrder() };
		// Numbers follow node, then left subtree, then right: root 0, inner node 1, a 2, bcd 3, e
		// 4.
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4 }, order);

		assertEquals("a", LeafList.search(ab.getLeft().getIndex()));
		assertEquals("bcd", LeafList.search(ab.getRight().getIndex()));
		assertEquals("e", LeafList.search(root.getRight().getIndex()));
		// Inner nodes get no entry in the leaf list.
		assertNull(LeafList.search(root.getIndex()));
		// bcd is the longest name at 3 characters.
		assertEquals(3, LeafList.maxLength());
	}

	@Test
	public void makeTreeRejectsBadStrings() {
		assertNull(make("(a,b,c)")); /* 三つ目の子 */
		assertNull(make("(,b)")); /* 左の部分木の無い ',' */
		assertNull(make("((a,b)")); /* 閉じていない '(' */
		assertNull(make(""));
		// A failed parse also leaves the static root null.
		assertNull(TreeNode.root);
	}
}
