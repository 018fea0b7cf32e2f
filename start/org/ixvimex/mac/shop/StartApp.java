package org.ixvimex.mac.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.ixvimex.mac.shop.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric is the Android host here. With the backend stand-in up (see
 * ShopTestRunner), it launches the launcher activity as Android would, prints the texts of the
 * first screen and writes its picture to start.png in the build directory (target/ by default).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(ShopTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Lets the startup loading land for 3 s before the screen is read.
        long until = System.currentTimeMillis() + 3000;
        TestSupport.await(() -> System.currentTimeMillis() > until);
        View root = activity.getWindow().getDecorView();
        System.out.println("Backend stand-in: " + ShopTestRunner.SERVER.url());
        printTexts(root);
        // Drawing real pixels needs the NATIVE graphics mode. A root with zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // When shop.build is unset, the file lands in the working directory.
        File png = new File(System.getProperty("shop.build"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    private static void printTexts(View view) {
        // Hidden subtrees are skipped, and empty texts are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
