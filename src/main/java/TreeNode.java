/**
 * TreeNode class
 */

public class TreeNode {
	/* 未定義を表す値 */
	static final int UNDEF_INT=-1;

	/* static変数 */
	static int nodeNum=0; /* 節点の総数を保存しておく */
	static int maxDepth=0; /* 木のもっとも深いところを保存しておく */
	/**
	 * These hold the width units left and right of the root, summed along the root's leftmost and
	 * rightmost paths by setNW. init sets them to -1.
	 */
	static int allOfNWL; /* 全体の左の幅の数を保存しておく */
	static int allOfNWR; /* 全体の右の幅の数を保存しておく */
	/**
	 * During makeTree this is a dummy node above the real tree. It is replaced by the real root on
	 * success.
	 */
	static TreeNode root = null; /* 木の根 */
	
	/* フィールド変数 */
	/* 親へのポインタ */
	private TreeNode parent;
	/* 左の子へのポインタ */
	private TreeNode left;
	/* 右の子へのポインタ */
	private TreeNode right;
	/* 木の深さを表すための変数です */
	private int depth;
	/* 左子枝の本数 */
	private int needWidthLeft; 
	/* 右子枝の本数 */
	private int needWidthRight;
	/* 名前を表す番号(インデックス),未定義の場合UNDEF_INT(=-1) */
	private int index;	
	/* 構文木をpreorder順に探索した時にかぞえたときの数値 */
	private int preorder;
	
	/**
	 * TreeNodeのデフォルトコンストラクタ
	 */
	TreeNode() {}
	/**
	 * TreeNodeのコンストラクタ
	 */
	TreeNode(TreeNode newparent){
		// Widths and depth of -1 mean not yet computed. setNW overwrites the widths after a
		// successful parse.
		parent=newparent; left=null; right=null; /* ひとまず子孫をnullとして設定する */
		index= UNDEF_INT; /* indexは未定義 */
		this.needWidthRight=-1;
		this.needWidthLeft=-1;
		this.depth=-1;
	}
	/**
	 * TreeNodeのコンストラクタ
	 */
	TreeNode(TreeNode newparent,int newindex){
		parent=newparent; left=null; right=null; /* ひとまず子孫をnullとして設定する */
		this.index=newindex; /* 数値indexをセットする */
		this.needWidthRight=-1;
		this.needWidthLeft=-1;
		this.depth=-1;
	}
	/**
	 * TreeNodeのコンストラクタ
	 */
	TreeNode(TreeNode newparent,int newdepth,int newindex){
		this.parent=newparent; this.left=null; this.right=null; /* ひとまず子孫をnullとして設定する */
		this.depth=newdepth; /* 親の深さより一つ深い階層として登録する */
		this.index=newindex; /* 数値indexをセットする */
		this.needWidthRight=-1;
		this.needWidthLeft=-1;
	}
	/**
	 * getメソッド
	 */
	TreeNode getParent() {
		return this.parent;
	}
	TreeNode getLeft() {
		return this.left;
	}
	TreeNode getRight() {
		return this.right;
	}
	int getDepth() {
		return this.depth;
	}
	int getNeedWidthLeft() {
		return this.needWidthLeft;
	}
	int getNeedWidthRight() {
		return this.needWidthRight;
	}
	int getIndex() {
		return this.index;
	}

	int getPreOrder() {
		return this.preorder;
	}
	/**
	 * setメソッド
	 */
	void setParent(TreeNode newparent){ 
		parent=newparent;
	}
	void setLeft(TreeNode newleft) {
		left=newleft;
	}
	void setRight(TreeNode newright) {
		right=newright;
	}
	void setDepth(int depth) {
		this.depth=depth;
	}
	void setNeedWidthLeft(int needWidthLeft) {
		this.needWidthLeft=needWidthLeft;
	}
	void setNeedWidthRight(int needWidthRight) {
		this.needWidthRight=needWidthRight;
	}
	void setIndex(int index) {
		this.index=index;
	}
	void setPreOrder(int porder){
		preorder=porder;
	}
	/* 木の情報を初期化する */
	static void init(){
		maxDepth=0;
		nodeNum=0;
		allOfNWR=-1;
		allOfNWL=-1;
		root=null;
		return;
	}
	/* 無効な文字列が入力された時に呼ぶ */
	static TreeNode returnBad(){
		System.out.println("bad string");
		init();
		return null;
	}
	/* 空の文字列が入力された時に呼ばれる */
	static TreeNode returnEmpty(){
		System.out.println("empty string");
		init();
		return null;
	}

	/* preorderを行う
	 * preidx は次数を入れるインデックス*/
	static int preOrder(TreeNode node, int preidx){
		// Numbers the node, then its left subtree, then its right subtree, and returns the next
		// free number. For (A,B), the root gets 0, A gets 1 and B gets 2.
		if(node == null) return preidx;
		node.setPreOrder(preidx);
		preidx = preOrder(node.getLeft(),preidx+1);
		return preOrder(node.getRight(),preidx);
	}
	/**
	 * 木を作るメソッド
	 */
   static TreeNode makeTree(String str) {
  /* 葉の連結リストを初期化する */
	LeafList.init();
		
	/* depthIdxは現在の節点の深さを表す */
	int depthIdx=-1;
	// The dummy root is at depth -1 with number 0. Its left child, number 1 at depth 0, is filled
	// by the outermost parenthesis group and becomes the real root. For "(A,B)", '(' gives node 1
	// the left child 2, A closes it, ',' adds the right child 3, B closes it, and ')' returns to
	// the dummy.
	root = new TreeNode(null,depthIdx++,nodeNum); /* 0を割り当てる */
	TreeNode node=new TreeNode(root,depthIdx,++nodeNum); /* 1を割り当てる */
	root.setLeft(node); /* 1をまず左子に置いておく */
	
	/* 作業用treetoken */
	TreeToken tkn=null;
	
	/* トークンを順に読んで木を組み立てる
	 idxは文字列中の現在位置
	 */
	int[] idx={0};
	// idx is a one-element array so that nextToken can advance the shared position.
	while((tkn=TreeToken.nextToken(str, idx)) != null){
		/* 根より上に戻った後にまだトークンがあればbad */
		if(node==null) return returnBad();
		if(tkn.getType()==valueType.CHAR){ /* 文字型の場合 */
			switch(tkn.getCValue()){
			case '(': /* 子を作ってそこへ下りる */
				// '(' fills the left slot first and then the right.
				if(node.getLeft()==null){ /* left depth */
					node.setLeft(new TreeNode(node,++depthIdx,++nodeNum)); /* depthIdxは加算しておく*/					
					if(depthIdx>maxDepth) maxDepth=depthIdx; /* maxDepth-もっとも深い階層を保存しておく */
					node=node.getLeft();
				}else if(node.getRight()==null){ /* right depth */
					node.setRight(new TreeNode(node,++depthIdx,++nodeNum)); /* depthIdxは加算しておく*/
					if(depthIdx>maxDepth) maxDepth=depthIdx;					
					node=node.getRight();
				}else{ /* 子が二つある */
					return returnBad();
				}
				continue;
			case ',':
				/* 左右に部分木を挟むような点にいることを確かめる */
				if(node.getLeft()!=null && node.getRight()==null){
					node.setRight(new TreeNode(node,++depthIdx,++nodeNum)); /* right depth */
					node=node.getRight();
				}else{
					return returnBad();
				}
				continue;
			case ')': /* 親に戻る */
				// ')' returns to the parent and one level up.
				--depthIdx;
				node=node.parent;
				continue;
			default: /* ( , ) ではなかったらバッドを返す */
				return returnBad();
			}
		}else if (tkn.getType()==valueType.STRING){
			/* 葉の名前を登録する */
			LeafList.insert(new LeafList(nodeNum,tkn.getSValue()));
			/* nodeをPopする */
			--depthIdx;
			// A name also closes its node. It is registered under nodeNum, the number of the most
			// recently created node, and control returns to the parent.
			node=node.parent;
		}
	}
	
	/* 木に何もない(トークンが一つも無い)―＞goodな文字列じゃない */
	if(node==root.getLeft() && node.getLeft()==null) return returnEmpty();
	/* 文字列解析が終了して、かつnodeがrootを指してなかったら、または木の後に続きがあればbad */
	if(node!=root || root.getRight()!=null) return returnBad();
	
	/* ダミーの根を取り除き、すべての節点に対し左右に必要な幅をセットする */
	root=root.getLeft(); root.setParent(null);
	// Widths are computed bottom-up before preorder numbering, and TreeCanvas later reads both.
	setNW();

	/* root含め次数を各点にいれる */
	preOrder(root,0);
	/* ツリーをリターン */
	return root;
}

	/* すべての節点に対し左右に引っ張られる枝の本数をセットする */
	static void setNW(){
		/* 0.左右の小ツリーの枝数をセットする */
		setNW(root);
		// For (A,B), each leaf has 1 unit on each side and the root has 2 on each side, so
		// allOfNWL = 2 + 1 = 3 and allOfNWR = 3.
		allOfNWL=getTotalNWL(root);
		allOfNWR=getTotalNWR(root);
	}

	/* すべての節点に対し左右に引っ張られる枝の本数をセットする--補助関数  */
	static void setNW(TreeNode rt){
		/* 終端ならば--深入り不要 */
		if(rt==null) return;
		// Children are processed first, because a node's widths are built from its subtrees'
		// widths.
		setNW(rt.getLeft());
		setNW(rt.getRight());

		/* 1.子の幅から左右に必要な幅をセットする */
		rt.setNeedWidthLeft(getNWL(rt));
		rt.setNeedWidthRight(getNWR(rt));
	}

	/* 左に必要な幅を子供の値から求める */
	static int getNWL(TreeNode rt){
		if(rt==null) return 0;
		// This is one unit for the node's own edge, plus the right widths along the left child's
		// rightmost path so the left subtree fits. A leaf gets 1.
		return 1+getTotalNWR(rt.left);
	}
	/* 右に必要な幅を子供の値から求める */
	static int getNWR(TreeNode rt){
		if(rt==null) return 0;
		return 1 + getTotalNWL(rt.right);
	}
	static int getTotalNWL(TreeNode rt){
		// Sums needWidthLeft down the leftmost path, which gives the whole extent left of rt.
		int n=0;
		while(rt!=null){
			 n+= rt.getNeedWidthLeft();
			 rt=rt.getLeft();
		 }
		 return n;
	 }
	 static int getTotalNWR(TreeNode rt){
		int n=0;
		while(rt!=null){
			 n+= rt.getNeedWidthRight();
			 rt=rt.getRight();
		 }
		 return n;
	 }
	 
	 /* 木に対して内部に表示させるためのテスト関数 */
	 static void printIndex(TreeNode node) {
		 if (node == null){
			 return;
		 }else{
			 // Prints in preorder to standard output.
			 System.out.println("index:"+node.getIndex()+"\t(w_left:"+node.getNeedWidthLeft()+",w_right:"+node.getNeedWidthRight()+")");
			 printIndex(node.getLeft());
			 printIndex(node.getRight());
		 }
	 }
	 static void printIndexAll(){
		 printIndex(root);
		 System.out.println();
	 }
}
