package com.zentarex.gebruiker.capacitorcalculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launch does, with Robolectric as its host: `mvn test -Dtest=Launcher`.
 * Prints what the first screen shows and saves a picture of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = App.start();
        TextView code = activity.findViewById(R.id.text_view_code);
        TextView capacitance = activity.findViewById(R.id.text_view_capacitance);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Code: \"" + code.getText() + "\"  Capacitance: " + capacitance.getText());

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("Picture of the window: target/screen.png");
    }
}
