package com.jalneria.sortingdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (see README): starts the app in Robolectric as Android would (AlgoPrep, then the
 * launcher activity of the manifest), or the activity named by -Dactivity with the extras of -Dextras
 * (as `am start` takes them: --es key text, --ei key number, --ez key true|false, --eia key 1,2,3;
 * 'quoted text' may hold spaces); -Dclick=ID taps a view and -Dwait=SECONDS lets the app's time run. Prints the title
 * and the texts shown, and saves a picture of the screen to -Dshot (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(pkg, name.startsWith(".") ? pkg + name : name);
        // words, or 'quoted text' with spaces
        List<String> words = new ArrayList<>();
        Matcher word = Pattern.compile("'([^']*)'|(\\S+)").matcher(System.getProperty("extras", ""));
        while (word.find()) words.add(word.group(1) != null ? word.group(1) : word.group(2));
        String[] extras = words.toArray(new String[0]);
        for (int i = 0; i + 2 < extras.length; i += 3) {
            switch (extras[i]) {
                case "--es": intent.putExtra(extras[i + 1], extras[i + 2]); break;
                case "--ei": intent.putExtra(extras[i + 1], Integer.parseInt(extras[i + 2])); break;
                case "--ez": intent.putExtra(extras[i + 1], Boolean.parseBoolean(extras[i + 2])); break;
                case "--eia": intent.putExtra(extras[i + 1], Arrays.stream(extras[i + 2].split(",")).mapToInt(Integer::parseInt).toArray()); break;
                default: throw new IllegalArgumentException("unknown extra type " + extras[i]);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // let work handed to other threads (image loading) come back to the screen
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // -Dclick=ID taps that view, then -Dwait=SECONDS of the app's time go by (an animation plays)
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            activity.findViewById(activity.getResources().getIdentifier(click, "id", pkg)).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(System.getProperty("wait", "0"))));

        System.out.println("SCREEN " + type.getName());
        System.out.println("TITLE " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PICTURE " + shot);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
