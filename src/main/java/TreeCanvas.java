/*
 * Draws the binary tree in TreeNode's static root on a white panel: red circles at nodes with
 * their preorder numbers, black edges, and blue leaf names written downward under the leaves. The
 * size and the root point are computed once from TreeNode.allOfNWL, allOfNWR, maxDepth and
 * LeafList.maxLength, so the tree must be built before a canvas is created. paintComponent starts
 * drawTree at the root point. drawTree, drawLeft and drawRight then recurse, placing each child
 * one level lower and shifting it sideways by its parent's width units.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * TreeCanvasクラス
 ** 木を描画する
 */
public class TreeCanvas extends JPanel{
	/* ラベル */
	private JLabel lbl;
	/* フォントは16に固定 */
	private Font font = new Font(Font.SERIF, Font.PLAIN, 16);

	/* 可変変数 */
	/* 幅を表すのに使う単位 */
	private int disWidth = font.getSize() / 2;
	/* 縦軸はdisWidth*4 */
	private int disHeight = disWidth *4;
	/* 木を表すための横幅 */
	private int treeWidth = disWidth * (TreeNode.allOfNWL + TreeNode.allOfNWR);
	/* 木を表すための縦幅 */
	private int treeHeight = disHeight * TreeNode.maxDepth + (font.getSize() / 2) * LeafList.maxLength();
	/* 余白の大きさ {left, right, top, bottom} */
	private int whiteLeft;
	private int whiteRight;
	private int whiteTop;
	private int whiteBottom;
	
	/* 木の一番上の点 */
	private Dimension top;

	/**
	 * The field initializers have already read the static tree data. With the 16-point font, one
	 * width unit is 8 pixels and one level is 32 pixels, so allOfNWL 3, allOfNWR 3 and maxDepth 1
	 * give 48 by 32 pixels, plus 8 pixels of height per character of the longest leaf name.
	 */
	public TreeCanvas() {
		/* 余白 */
		whiteLeft = whiteRight = 10 + ( LeafList.maxLength() * font.getSize()/4 );
		// The side margins are 10 pixels plus 4 per character of the longest leaf name, so a
		// five-character name gives 30. The top and bottom margins stay at 10.
		whiteBottom = whiteTop = 10;
		/* width, height */
		this.setSize(this.treeWidth + this.whiteLeft + this.whiteRight, this.treeHeight + this.whiteTop + this.whiteBottom);
		// The root sits allOfNWL units right of the left margin, leaving room for everything that
		// hangs to its left. Here and below, a Dimension's width and height serve as x and y.
		top = new Dimension(whiteLeft + this.disWidth * TreeNode.allOfNWL, whiteTop);

		this.setBackground(Color.WHITE);
	}

	/* 構文木を描画する．親のJPanelのpaintComponentメソッドをオーバライドする*/
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Every repaint redraws the whole tree from the static root.
		drawTree((Graphics2D) g,TreeNode.root,this.top);

	}

	/* 節点以下の木を描画する */
	public Dimension drawTree(Graphics2D g, TreeNode root, Dimension parent) {
		if (root == null) return null;

		/* 対象の節点を表す点を描画する */
		drawNodePoint(root, g, parent);

		/* 変数 */
		TreeNode leftNode = root.getLeft();
		// drawLeft returns null only when there is no left child. Such a node is labelled as a
		// leaf even if it has a right child. Otherwise drawRight handles the right child, which
		// may be null.
		Dimension left = drawLeft(g, leftNode,parent);
		/* 左子がなければ葉名を表示 */
		if (left == null) {
			drawLeaf(g, root, parent);
		/* 左子があれば右子以下も描画する */
		} else {
			TreeNode rightNode = root.getRight();
			drawRight(g, rightNode, parent);
		}

		return parent;
	}

	/* left子以下の木を描画する */
	public Dimension drawLeft(Graphics2D g, TreeNode node, Dimension parent) {
		/* 終端かどうか */
		if(node == null) return null;

		/* 変数 */
		int widL = this.disWidth * node.getParent().getNeedWidthLeft();
		// The left child's x is the parent's x minus needWidthLeft units. A parent at (100, 10)
		// with needWidthLeft 3 puts the child at (76, 42).
		double newX = parent.getWidth() - widL;
		double newY = parent.getHeight() + this.disHeight;
		Dimension left = new Dimension((int)newX, (int)newY);
		/* 親と左子との間の辺を描画 */
		drawEdgeLine(g,parent,left);

		/* 以下left以下を描画 */
		drawTree(g,node, left);

		return parent;
	}
	/* right子以下の木を描画する */
	public Dimension drawRight(Graphics2D g, TreeNode node, Dimension parent) {

		/* 終端かどうか */
		if(node == null) return null;

		/* 変数 */
		int widR = this.disWidth * node.getParent().getNeedWidthRight();
		// This mirrors drawLeft, shifting right by the parent's needWidthRight units.
		double newX = parent.getWidth() + widR;
		double newY = parent.getHeight() + this.disHeight;
		Dimension right = new Dimension((int)newX, (int)newY);
		/* 親と右子との間の辺を描画 */
		drawEdgeLine(g,parent,right);

		/* 以下right以下を描画 */
		drawTree(g, node, right);

		return parent;
	}

	/* 葉の名前を表示する */
	public Dimension drawLeaf(Graphics2D g, TreeNode node, Dimension parent) {
		/* 節点がなければnullを返す */
		if(node == null) return null;

		/* 名前を取得 */
		String newStr = LeafList.search(node.getIndex());
		// The name is looked up by the node's index. The label anchor is 4 pixels left of and
		// below the node point.
		if(newStr == null) return null; /* 名前の無い葉は名前を描かない */

		/* 変数 */
		Dimension newPoint = new Dimension((int)(parent.getWidth() - (font.getSize() / 4)),(int)(parent.getHeight() + (font.getSize()/4) ) );

		/* 新たに取得した文字列を描画 */
		drawLeafStr(g,newStr,newPoint);
		
		return parent;
	}

	/* 節点を表す点を描画する *＊要調整 */
	public void drawNodePoint(TreeNode node, Graphics2D g, Dimension parent) {
		/* 節点を小さな赤い円で表す */
		g.setColor(Color.RED);
		int sz = 4;
		// The circle has a diameter of 4 pixels and is centred on the point.
		g.drawOval((int)(parent.getWidth() - sz/2), (int)(parent.getHeight() - sz/2), sz, sz);

		/* 次数を枝の横に表示する *＊要調整*/
		/* フォントの定義を行う */
		g.setColor(Color.MAGENTA);
		Font numFont = new Font(Font.SERIF,Font.PLAIN, 12);

		/* 描画する数字の設定 */
		g.setFont(numFont);
		String num = "" + node.getPreOrder();

		/* 右子または根なら点の右に，それ以外なら点の左に表示する */
		if(node.getParent() == null || node == node.getParent().getRight()) {
			// For the root or a right child, the number starts at the point.
			g.drawString(num, (int)(parent.getWidth()), (int)(parent.getHeight()));
		} else {
			// For a left child, the measured text width makes the number end at the point.
			double str_width=numFont.getStringBounds(num,this.getFontMetrics(numFont).getFontRenderContext()).getWidth();	
			g.drawString(num, (int)(parent.getWidth() - str_width), (int)(parent.getHeight()));
		}
	}

	/* 親と子との間を結ぶ線を出す */
	public void drawEdgeLine(Graphics2D g, Dimension parent, Dimension child) {
		/* 線の色は黒 */
		g.setColor(Color.BLACK);
		g.drawLine((int)parent.getWidth(), (int)parent.getHeight(), (int)child.getWidth(), (int)child.getHeight());
	}

	/* 葉の名前を描画する */
	public void drawLeafStr(Graphics2D g, String newStr, Dimension newPoint) {
		g.setColor(Color.BLUE);
		g.setFont(this.font);
		
		// A quarter turn about the anchor makes the name read downward. The inverse rotation
		// restores the transform for later drawing.
		g.rotate(Math.PI / 2.0, newPoint.getWidth(), newPoint.getHeight());
		g.drawString(newStr,(int)newPoint.getWidth(), (int)newPoint.getHeight());
		g.rotate(- Math.PI / 2.0, newPoint.getWidth(), newPoint.getHeight());

	}
}
