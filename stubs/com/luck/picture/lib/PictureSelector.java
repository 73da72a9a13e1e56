// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector): the gallery and camera are a
// device, so picking hands back the images found in the folder named by the system property
// shop.pictures; previews are plain dialogs.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The plain previews take no theme. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(BitmapFactory.decodeFile(medias.get(position).getPath()));
        new AlertDialog.Builder(activity).setView(image).show();
    }

    public void externalPictureVideo(String path) {
        new AlertDialog.Builder(activity).setTitle("视频").setMessage(path).show();
    }

    public void externalPictureAudio(String path) {
        new AlertDialog.Builder(activity).setTitle("音频").setMessage(path).show();
    }

    /** The picked media of a result; empty when there is none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (result != null) return result;
        }
        return new ArrayList<>();
    }

    /** The image files of the shop.pictures folder, by name, at most max of them. */
    static ArrayList<LocalMedia> localPictures(int max) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        String folder = System.getProperty("shop.pictures");
        File[] files = folder == null || folder.isEmpty() ? null : new File(folder).listFiles();
        if (files == null) return result;
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (result.size() >= max) break;
            String name = file.getName().toLowerCase();
            String ext = name.substring(name.lastIndexOf('.') + 1);
            if (file.isFile() && (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("webp") || ext.equals("bmp"))) {
                result.add(new LocalMedia(file.getAbsolutePath(), "image/" + (ext.equals("jpg") ? "jpeg" : ext)));
            }
        }
        return result;
    }
}
