/*
 * Handles the Open menu action by showing a file chooser, copying the first line of the chosen
 * file into the panel's text field, and repainting the panel. The chooser opens in the directory
 * of the last chosen file, which is kept in path between calls, or in the working directory the
 * first time. Setting the text does not build a tree by itself.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.Scanner;

import javax.swing.JFileChooser;

/**
 * OPENボタンのリスナ
 */
class MyOpenButtonListener implements ActionListener {
	/* 記憶しておくファイルのパス */
	File path = null;
	/* 構文木を描画する領域 */
	TreeCanvasAppli topPanel;

	/* コンストラクタ．利用に際しては構文木を描画するパネルを登録しておく
	 */
	MyOpenButtonListener(TreeCanvasAppli topPanel) {
		this.topPanel = topPanel;
	}
	
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser;
		/* ファイルを選択する */
		if (path == null) { /* 前のファイルを記憶していない */
			chooser = new JFileChooser("."); /* 現在のディレクトリから選択可能 */
		} else { /* 前のファイルを記憶している→前と同じディレクトリから選択できるようにする */
			chooser = new JFileChooser(path);
		}
		int returnVal = chooser.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) { //ファイルが選択できれば
			try { /* ファイルから読み込む */
				FileReader in = null;
				try {
					File file = chooser.getSelectedFile(); /* 選択したファイルを取り出す */
					// path holds the directory rather than the file. It is set before reading, so
					// it is remembered even when reading fails.
					path = file.getParentFile(); /* そのファイルの場所を記憶しておく */
					in = new FileReader(file); /* ファイルから読み込む準備をする */

					/* ファイルから文字列を読み取り、textAreaにsetする*/
					Scanner scan = new Scanner(in);
					// Only the first line is used, and an empty file leaves the text field
					// unchanged.
					if (scan.hasNextLine()) {	
						String line = scan.nextLine();
						topPanel.getField().setText(line);
					}
				} finally {
					/* ファイルを読み込むのに成功しようが失敗しようがファイルは閉じる */
					if (in != null) in.close();
				}
			} catch (Exception e2) { /* ファイル読み込みに失敗したとき */
				// Any failure is only printed to standard output, and the text field keeps its
				// previous content.
				System.out.println("Something is wrong with the file.");
			}
		}
		topPanel.repaint();
	}
}
