/*
 * Converts one note document into the page part of the upload JSON: names, creation time, cover
 * and background file names, a size derived from the screen, accessory records and pen lines. The
 * constructor does all of the gathering, and toString only writes the result. toString embeds
 * accessories and lines by re-parsing the bracketed list text built from each element's own
 * toString. Stroke points are grouped into lines by pen status and color.
 */
package net.ralnotia.inote.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Page {
    private String pageId;
    private String pageName;
    private String createTime;
    /**
     * File name only, set when the cover file exists. The full path stays in coverPath.
     */
    private String cover;
    private String coverPath;
    /**
     * File name of the background, or an empty string when there is none or the file is missing.
     * The full path is in pageBgPath.
     */
    private String pageBg;
    private String pageBgPath;
    private String width;
    private String height;
    private ArrayList accessories;
    private ArrayList lines;

    public String getPageId() {
        return pageId;
    }

    public void setPageBg(String pageBg) {
        this.pageBg = pageBg;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getPageBgPath() {
        return pageBgPath;
    }

    public ArrayList getAccessories() {
        return accessories;
    }

    public Page(NoteDocument document) {
        pageId = document.getPaperId()+"";
        pageName = document.getName();
        createTime = CommonUtils.formatDateTime(document.getCreateTime());
        coverPath = document.getCoverPath();
        // cover stays null when the path is empty or the file is absent, and toString then leaves
        // the key out.
        if(!TextUtils.isEmpty(coverPath)) {
            File file = new File(coverPath);
            if (file.exists()) {
                cover = file.getName();
            }
        }
        pageBgPath = document.getPageBgPath();
        // pageBg starts as the full path and is narrowed to the file name only if the file exists.
        // Otherwise it becomes empty, never null.
        pageBg = pageBgPath;
        if(!TextUtils.isEmpty(pageBg)) {
            File file = new File(pageBg);
            if (file.exists()) {
                pageBg = file.getName();
            }else{
                pageBg = "";
            }
        }else{
            pageBg = "";
        }

        width = AppUtils.getScreenWidth()+"";
        // The height is fixed at 82/58 of the screen width, in integer math: a width of 580 gives
        // 580*82/58 = 820.
        height = AppUtils.getScreenWidth()*82/58+"";
        accessories = new ArrayList();
        ElementRecord record = null;
        // Wraps text accessories, then images, then the AudioItem entries from getTexts, each in
        // an ElementRecord, so the output lists them grouped by kind in that order.
        for(Object o : document.getDots()){
            TextAccessory accessory = (TextAccessory)o;
            record = new ElementRecord(accessory);
            accessories.add(record);
        }
        for(Object o : document.getImages()){
            ImageElement image = (ImageElement)o;
            record = new ElementRecord(image);
            accessories.add(record);
        }
        for(Object o : document.getTexts()){
            AudioItem audioItem = (AudioItem)o;
            record = new ElementRecord(audioItem);
            accessories.add(record);
        }
        lines = new ArrayList();
        ArrayList strokes = document.getStrokes();
        ArrayList<StrokePointJson> linePoints = null;
        PointList pointList = null;
        StrokePointJson point = null;
        boolean first = true;
        // Starts at -1, but the first flag forces a new line for the first point regardless of its
        // color.
        int color = -1;
        // consecutive pen-down points of the same color form one line
        for(Object o : strokes){
            StrokePoint stroke = (StrokePoint)o;
            point = new StrokePointJson(stroke);
            // A new line starts on the first point, on any pen-up point or on a color change. For
            // example, pen-down points in red, red, blue give two lines of two points and one
            // point. A pen-up point begins its own line, and a following pen-down point of the
            // same color joins it.
            if(first || !stroke.getPenStatus() || color != stroke.getColor()) {
                linePoints = new ArrayList<>();
                linePoints.add(point);
                pointList = new PointList(linePoints);
                lines.add(pointList);
                first = false;
            }else{
                // Points are appended to linePoints after it was handed to the PointList
                // already in lines.
                linePoints.add(point);
            }
            // Recorded after every point, pen-up ones included, for the next comparison.
            color = stroke.getColor();
        }
    }

    /**
     * Width and height go out as strings, as stored. toString re-parses this text into a nested
     * object.
     */
    private String toSizeJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("width",width);
            json.put("height",height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("pageID",pageId);
            json.put("pageName",pageName);
            json.put("createTime",createTime);
            json.put("cover",cover);
            json.put("pageBg",pageBg);
            json.put("size",new JSONObject(toSizeJson()));
            // Null lists are replaced with empty ones, so empty arrays are written.
            if(accessories==null){
                accessories = new ArrayList();
            }
            // Relies on each ElementRecord's toString being JSON, joined by ArrayList.toString
            // into array text.
            JSONArray jsonArray = new JSONArray(accessories.toString());
            json.put("accessories",jsonArray);

            if(lines == null){
                lines = new ArrayList();
            }
            // Each PointList's toString must yield JSON for this re-parse to succeed. Otherwise
            // the JSONException is only printed and the "lines" key is missing.
            JSONArray linesJsonArray = new JSONArray(lines.toString());
            json.put("lines",linesJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
