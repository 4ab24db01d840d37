/*
 * Assembles the upload model for one note document. It looks up the document's folder and that
 * folder's template among the application's categories and templates, and copies their names,
 * cover file name and timestamps. It then wraps the document in a single Page. toString writes
 * everything as a JSON string, embedding each page by parsing that page's own toString output. The
 * user id is filled only when a user is logged in.
 */
package net.ralnotia.inote.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteBook {
    private String uid;
    private String plateForm;
    private String noteBookId;
    private String noteBookName;
    private String backgroundName;
    private String createTime;
    private String folderId;
    private String folderName;
    private String folderCreateTime;
    /**
     * Raw list of Page objects. toString relies on each element's toString producing a JSON
     * object.
     */
    private ArrayList pages;

    public String getBackgroundPath() {
        return backgroundPath;
    }

    private String backgroundPath;
    public ArrayList getPages() {
        return pages;
    }

    /**
     * Builds the upload model for one document. The folder is matched where the folder id equals
     * doc.getFolderId(). The template is matched where its timestamp equals that folder's parent
     * notebook id. With no folder match, no template is looked up, and the document still becomes the
     * single page.
     */
    public NoteBook(NoteDocument doc) {
        FolderModel folder = null;
        NoteEntry template = null;
        // Both loops stop at the first match. The inner template search runs only for the folder
        // that matched.
        for(Object o :INoteApplication.getInstance().getCategories()){
            FolderModel f = (FolderModel) o;
            if(f.getId() == doc.getFolderId()){
                folder = f;
                for(Object e : INoteApplication.getInstance().getTemplates()){
                    NoteEntry entry = (NoteEntry) e;
                    if(entry.getTimestamp() == f.getParentId()){
                        template = entry;
                        break;
                    }
                }
                break;
            }
        }
        if(INoteApplication.isLoggedIn()){
            // Converts the id to its string form. When no user is logged in, uid stays null and
            // toString leaves it out.
            uid = INoteApplication.getUserInfo().getId()+"";
        }
        plateForm = "2";
        if(template != null){
            noteBookName = template.getName();
            backgroundPath = template.getCover();
            if(!TextUtils.isEmpty(backgroundPath)){
                if(backgroundPath.contains("assets://")){
                    backgroundName = backgroundPath.replace("assets://","");
                }else{
                    // Any other cover is treated as a file URI. The name is that file's last path
                    // part, set only when the file exists, so a missing file leaves backgroundName
                    // null.
                    File file = new File(backgroundPath.replace("file:///",""));
                    if(file.exists()){
                        backgroundName = file.getName();
                    }
                }
            }

            createTime = CommonUtils.formatDateTime(template.getTimestamp());
        }

        if(folder != null){
            folderName = folder.getName();
            // The folder id itself is formatted as the folder's creation time.
            folderCreateTime = CommonUtils.formatDateTime(folder.getId());
        }

        // The document always becomes the one and only page.
        Page page = new Page(doc);
        pages = new ArrayList();
        pages.add(page);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid",uid);
            json.put("plateForm",plateForm);
            json.put("noteBookID",noteBookId);
            json.put("noteBookName",noteBookName);
            json.put("noteBookNameBg",backgroundName);
            json.put("createTime",createTime);
            json.put("folderID",folderId);
            json.put("folderName",folderName);
            json.put("folderCreateTime",folderCreateTime);
            // A null list is replaced with an empty one, so an empty "pages" array is written
            // instead of failing.
            if(pages == null){
                pages = new ArrayList();
            }
            // ArrayList.toString joins each Page's JSON text with ", " inside brackets, which
            // JSONArray then re-parses as an array of objects.
            JSONArray jsonArray = new JSONArray(pages.toString());
            json.put("pages",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
