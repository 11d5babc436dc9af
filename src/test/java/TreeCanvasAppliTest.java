/*
 * Drives a TreeCanvasAppli window from JUnit by typing into its text field, clicking its buttons
 * by label, and reading the status label and the components on its panel. Each test gets a new
 * appli from the field initializer, and pnl is the field's parent, the panel that find searches.
 * The drawing tests check the status text, that a TreeCanvas is added, the panel size, and that
 * painting the canvas yields both pure blue and pure red pixels. The open helper runs the listener
 * on the event thread while the test thread polls for the file dialog.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * ウィンドウの各操作のテスト
 */
public class TreeCanvasAppliTest {
	TreeCanvasAppli appli = new TreeCanvasAppli();
	/* ラベル，ボタン，ツリーを載せたパネル */
	Container pnl = appli.getField().getParent();

	/* パネル上の部品を探す */
	Component find(Class<?> type, String text) {
		// Only direct children of pnl are searched: with text null the first component of the type
		// is returned, otherwise the first button whose text equals text, and null if none
		// matches.
		for (Component c : pnl.getComponents()) {
			if (!type.isInstance(c)) continue;
			if (text == null || (c instanceof AbstractButton && ((AbstractButton)c).getText().equals(text))) return c;
		}
		return null;
	}
	String label() { return ((JLabel)find(JLabel.class, null)).getText(); }
	void click(String text) { ((AbstractButton)find(AbstractButton.class, text)).doClick(); }

	@Test
	public void drawShowsTheTreeByButtonAndByEnter() {
		appli.getField().setText("((ab,c),d);");
		click("Draw");
		assertEquals("Succeeded in drawing the tree.", label());
		TreeCanvas tree = (TreeCanvas)find(TreeCanvas.class, null);
		assertNotNull(tree);
		// The panel is expected to be exactly as wide as the canvas and 120 pixels taller.
		assertEquals(new Dimension(tree.getWidth(), tree.getHeight() + 120), pnl.getPreferredSize());

		// Painting into an offscreen RGB image lets pixels be checked without showing the window;
		// 0xff0000ff and 0xffff0000 must each appear at least once.
		BufferedImage img = new BufferedImage(tree.getWidth(), tree.getHeight(), BufferedImage.TYPE_INT_RGB);
		tree.paint(img.getGraphics());
		boolean blue = false, red = false;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				blue |= img.getRGB(x, y) == 0xff0000ff;
				red |= img.getRGB(x, y) == 0xffff0000;
			}
		}
		assertTrue(blue && red);

		/* Enterでは文字列が命令になるので送り元で判定される */
		click("Clear");
		// Clearing first means any TreeCanvas found afterwards comes from the Enter action, not
		// the earlier click.
		appli.getField().setText("Clear");
		appli.getField().postActionEvent();
		assertEquals("Succeeded in drawing the tree.", label());
		assertNotNull(find(TreeCanvas.class, null));
	}

	@Test
	public void badInputShowsWarningAndNoTree() {
		/* 三つ目の子，木の後の余分な ')'，木の後の続き */
		for (String str : new String[] { "(a,b,c)", "(a,b)))", "(a,b),c;" }) {
			appli.getField().setText(str);
			click("Draw");
			assertEquals(str, "The tree is not in Newick format.", label());
			// A rejected string leaves no canvas and stays in the field unchanged.
			assertNull(find(TreeCanvas.class, null));
			assertEquals(str, appli.getField().getText());
		}
	}

	@Test
	public void clearRemovesTheTree() {
		appli.getField().setText("(a,b);");
		click("Draw");
		click("Clear");
		assertEquals("", appli.getField().getText());
		assertEquals("Input a tree in Newick format", label());
		assertNull(find(TreeCanvas.class, null));
		// With no tree on it the panel's preferred size drops to 0 by 0.
		assertEquals(new Dimension(0, 0), pnl.getPreferredSize());
	}

	/* OPENを押し，開いたダイアログでfileを選ぶ．ダイアログが開いた場所を返す */
	File open(MyOpenButtonListener listener, File file) throws Exception {
		// The latch lets the test wait until actionPerformed has returned after the dialog is
		// approved.
		CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Open"));
			done.countDown();
		});
		JFileChooser chooser = null;
		// Polls up to 200 times at 50 ms, about 10 seconds, taking the first component of a
		// showing JDialog's content pane as the chooser.
		for (int i = 0; chooser == null && i < 200; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog) chooser = (JFileChooser)((JDialog)w).getContentPane().getComponent(0);
			}
		}
		// The directory is read before selecting, so it records where the dialog opened.
		File dir = chooser.getCurrentDirectory();
		JFileChooser c = chooser;
		// Selecting and approving run on the event thread, as Swing components require.
		SwingUtilities.invokeAndWait(() -> { c.setSelectedFile(file); c.approveSelection(); });
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return dir;
	}

	@Test
	public void openPutsTheFirstLineInTheField() throws Exception {
		File file = File.createTempFile("tree", ".txt");
		file.deleteOnExit();
		// Only the first of the two lines is expected to reach the field.
		Files.write(file.toPath(), "((a,b),c);\n(d,e);\n".getBytes());
		MyOpenButtonListener listener = new MyOpenButtonListener(appli);

		open(listener, file);
		assertEquals("((a,b),c);", appli.getField().getText());

		/* 二度目は前のファイルの場所から開く．無いファイルではテキストはそのまま */
		File dir = open(listener, new File(file.getParentFile(), "missing-tree.txt"));
		// Canonical forms are compared so that different spellings of the temp directory path
		// still match.
		assertEquals(file.getParentFile().getCanonicalFile(), dir.getCanonicalFile());
		assertEquals("((a,b),c);", appli.getField().getText());
	}
}
