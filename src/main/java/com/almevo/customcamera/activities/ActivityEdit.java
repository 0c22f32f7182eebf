package com.almevo.customcamera.activities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almevo.customcamera.utils.BitmapDecoder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Edits a product photo in place: the image named by the extra INTENT_KEY_EDIT_IMAGE_URI can be
 * turned in quarter steps; "Done" writes it back to the same URI and returns RESULT_OK, back leaves
 * it untouched.
 */
public class ActivityEdit extends AppCompatActivity {

    private static final int MAX_SIDE = 2048;

    private Uri imageUri;
    private Bitmap image;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uriString = getIntent().getStringExtra("INTENT_KEY_EDIT_IMAGE_URI");
        if (uriString != null) {
            imageUri = Uri.parse(uriString);
            image = BitmapDecoder.decode(uriString, getContentResolver(), MAX_SIDE);
        }
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        Button rotate = new Button(this);
        rotate.setText("Rotate");
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate();
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        buttons.addView(rotate, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotated = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        image.recycle();
        image = rotated;
        imageView.setImageBitmap(image);
    }

    private void save() {
        OutputStream out = null;
        boolean saved = false;
        try {
            out = getContentResolver().openOutputStream(imageUri);
            saved = out != null && image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        setResult(saved ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
