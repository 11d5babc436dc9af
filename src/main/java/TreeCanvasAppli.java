/*
 * Builds the main window: a scroll pane holds a null-layout panel with a status label, text field,
 * and Draw and Clear buttons at fixed positions, and the tree canvas goes below them. Enter in the
 * field or Draw first clears, then parses the text with TreeNode.makeTree and, on success, adds a
 * new TreeCanvas. Clear removes the canvas and resets TreeNode's static data. treeMaked records
 * whether a canvas is present. preferredSize is resized so the scroll pane covers the whole
 * drawing. main adds a File > Open item wired to MyOpenButtonListener.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
* メインとなるクラス.TreeCanvasAppliをインスタンス化してフレームに張り付けるメインメソッド．リスナクラスもまとめて挙げる
* 1.画面に入力した文字列を与えて構文木をTreeCanvasを用いて描画する
* 2.描画に失敗した時は警告が，成功すれば成功したという表示が上部に表示される
 */
public class TreeCanvasAppli extends JPanel{
	
	/* 作成されたツリーがあるかどうかを保持する
	 〜あるならリムーブしてから次のツリーを描画する
	 */
	private boolean treeMaked;
	
	/* ラベルを指定する */
	private JLabel lbl; 
	/* パネルの指定する */
	private JPanel pnl;

	/* TextAreaを指定する */
	private JTextField textArea;
	
	/* ボタンを指定する*/
	private JButton runButton;
	private JButton clearButton;

	/* ツリーを描画する */
	private TreeCanvas tree;

	/* 各コンポーネントの文字列を以下に指定する */
	final String defaultLabelStr="Input a tree in Newick format"; 
	final String wrongLabelStr="The tree is not in Newick format.";
	final String correctLabelStr="Succeeded in drawing the tree.";
	/**
	 * The Draw button's action command is its text, which the listener compares against this
	 * string.
	 */
	final String runButtonStr="Draw";
	final String clearButtonStr="Clear";

	/* 各コンポーネントの大きさを以下に指定する */
	/* フレームの大きさ */
	final int canvasWidth=640;
	final int canvasHeight=480;
	
	/* 基本となる高さ */
	final int componentHeight=30;

/* 各コンポーネントの幅は以下の通り */
	final int labelWidth=canvasWidth*3/8;
	/**
	 * With a 640-pixel canvas width, the label is 240 pixels wide, the buttons 120, and the text
	 * field 320.
	 */
	final int buttonWidth=canvasWidth*3/16;
	
	final int textAreaWidth=canvasWidth*2/4;
	/**
	 * This is 120 pixels: four 30-pixel rows at y 0, 30, 60 and 90. The canvas is placed just
	 * below them.
	 */
	final int disPnlHeight= componentHeight*4; /* textAreaとbuttonを覆うパネルはcomponentHeight *4 ができる */

	/* Scrollの位置による表示場所の変化に対応できるようにする */
	final Dimension defaultPreferredSize=new Dimension(0,0);
	/**
	 * One Dimension is resized in place and then passed to pnl again after every change.
	 */
	private Dimension preferredSize;

	/**
	 * TreeCanvasAppli クラスのコンストラクタ
	 */
	TreeCanvasAppli() { 
		/* はじめは木を描画しておらず、木を描画しないのでremoveする必要が無いから */
		treeMaked=false;

		/* 画面を埋めるサイズ */
		preferredSize=new Dimension(defaultPreferredSize);
		
		/* 一番外側のパネルムを生成 */
		setBackground(Color.BLUE); /* わかりやすくダミーの色を入れる */
		/* コンポーネントを追加するためにJPanelを追加する */
		pnl=new JPanel();
		// With a null layout, each child needs explicit bounds, and pnl's preferred size is what
		// sets the scrollable area.
		pnl.setLayout(null);
      pnl.setPreferredSize(preferredSize);
		pnl.setBackground(Color.GREEN); /* わかりやすくダミーの色を入れる */

      JScrollPane scrollPanel = new JScrollPane(pnl); //panelをスクロールペインに追加
		/* レイアウトを設定する */
		setLayout(new BorderLayout());
		add("Center",scrollPanel); // scrollPanelを追加

		/* ラベルを生成して適用 */
		lbl=new JLabel(this.defaultLabelStr);
		lbl.setHorizontalAlignment(JLabel.LEFT);
		lbl.setBounds(0,0/* location */,labelWidth, componentHeight /* size */);
		pnl.add(lbl);

		/* リスナを適用する */
		ButtonListener Btn=new ButtonListener(); /* リスナを用意 */

		/* テキストを編集するエリアを設定 */
		textArea=new JTextField();
		textArea.setBackground(Color.CYAN);
		textArea.setBounds(0,30/* location */,textAreaWidth,componentHeight /* size */);
		// Sharing the listener makes Enter in the field behave like Draw.
		textArea.addActionListener(Btn);
		pnl.add(textArea); /* textAreaを入れるJPanelに追加 */

		/* ボタンを生成 */
		runButton=new JButton(runButtonStr);
		runButton.addActionListener(Btn);
		runButton.setBounds(0,60/* location */,buttonWidth,componentHeight /* size */);
		pnl.add(runButton);

		clearButton=new JButton(clearButtonStr);
		clearButton.addActionListener(Btn);
		clearButton.setBounds(0,90/* location */,buttonWidth,componentHeight /* size */);

		pnl.add(clearButton);

	}

	/* TextFieldのgetメソッド */
	JTextField getField() { return this.textArea; }

	/**
	 * buttonListener クラス
	 * 入力テキストからツリーを生成し、描画し、clearした時の処理を担う
	 */
	private class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) { 
			/* イベントのコマンド文字列をselStrに代入する */
			String selStr = e.getActionCommand(); 
			// A text field's action command is the typed text, so Enter is recognised by its
			// source instead.
			if(selStr.equals(runButtonStr) || (e.getSource() == textArea)) { /* 生成ボタンが押されたとき */
				/* 入力した文字列を保存しておく */
				String newstr=textArea.getText();

				/* クリア */
				clearCanvas();

				/* 再び文字列を入れる */
				textArea.setText(newstr);
				
				/* 入力した文字列を用いてツリーを生成して描画する */
				TreeNode root=TreeNode.makeTree(newstr);

				// makeTree returns null for empty or malformed input and has already reset
				// TreeNode's data. The canvas stays cleared and only the label changes.
				if(root==null){/* ツリーの生成に失敗したときにはLabelを表示 */
					lbl.setText(wrongLabelStr);
				}else{ /* 成功 */
					drawCanvas();
				}
			}else if(selStr.equals(clearButtonStr)) {
				/* カンバスをクリアする */
				clearCanvas();
			}
		}

		/* 現在描かれている構文木を非表示にする
		 */
		public void clearCanvas(){
			/* 画面をクリアする */
			textArea.setText(null);
			lbl.setText(defaultLabelStr); /* label部分をもとに戻す */
			// tree is null before the first draw, so removal happens only when a canvas was added.
			if(treeMaked){
				pnl.remove(tree); /* 木を消す */
				treeMaked=false; /* 木が表示されていないことにする */
			}
			// makeTree does not reset nodeNum or maxDepth, so this reset before each parse keeps
			// them from accumulating across draws.
			TreeNode.init(); /* 木の情報を初期化する */

			/* preferredSizeを戻す */
			preferredSize.setSize(defaultPreferredSize);
			pnl.setPreferredSize(preferredSize);

			repaint();
		}

		/* 新しい構文木を描画する */
		public void drawCanvas() {
			treeMaked=true;
			lbl.setText(correctLabelStr); /* 成功したことを示すメッセージをだす */
			// The canvas is created only after a successful parse, because its constructor reads
			// the new tree's sizes. Its size is set in that constructor, which the null layout
			// needs.
			tree =new TreeCanvas(); /* インスタンス化すると描画することにする*/
			tree.setLocation(0,disPnlHeight);
			// For example, a 300 by 200 canvas makes the scrollable content 300 by 320.
			preferredSize.setSize(tree.getWidth(), tree.getHeight()+disPnlHeight); /* out side のpreferredSizeを設定 */
			pnl.setPreferredSize(preferredSize); /* panelのpreferredSizeを設定 */
			pnl.add(tree);
			repaint();
		}
	}

	public static void main(String[] arg) {
		JFrame frame = new JFrame("Tree Visualizer");

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		/* 画面サイズの設定 */
		frame.setSize(640,480);


      /* メニューバーの設定 */ 

      JMenuBar menuBar = new JMenuBar(); 
      frame.setJMenuBar(menuBar); 

      JMenu fileMenu = new JMenu("File"); 
      menuBar.add(fileMenu); 

		JMenuItem openMenu = new JMenuItem("Open");
 
      fileMenu.add(openMenu); 
 
		Container c=frame.getContentPane();
		TreeCanvasAppli treeAppli=new TreeCanvasAppli();

		// The Open item fills the text field of this same panel.
		openMenu.addActionListener(new MyOpenButtonListener(treeAppli));

		c.add(treeAppli);

		/* フレームを表示状態にする */
		frame.setVisible(true);
	}

}
