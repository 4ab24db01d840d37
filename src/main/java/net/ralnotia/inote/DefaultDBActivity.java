/*
 * Seeds note templates: on creation it inserts one NoteEntry per title through MyNoteDao, pairing
 * each title with the cover image at the same index.
 */
package net.ralnotia.inote;

import android.app.Activity;
import android.os.Bundle;

import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.model.NoteEntry;

public class DefaultDBActivity extends Activity {

     String[] bgImages ={
            "assets://my_note_sys_bg_zabj.jpg",
            "assets://my_note_sys_bg_gzrj.jpg",
            "assets://my_note_sys_bg_dzsx.jpg",
            "assets://my_note_sys_bg_tyb.jpg",
            "assets://my_note_sys_bg_lyzls.jpg",
            "assets://my_note_sys_bg_xsb.jpg",
            "assets://my_note_sys_bg_wa_mylove.jpg",
    };
    String[] titles={
            "早安-北京",
            "工作日记",
            "电子书信",
            "涂鸦本",
            "旅游-在路上",
            "写声本",
            "晚安-mylove",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bgImages and titles are parallel arrays of seven entries; the loop bound is
        // titles.length, so both must keep the same length.
        for(int i=0;i<titles.length;i++){
            NoteEntry filing = new NoteEntry();
            filing.setName(titles[i]);
            filing.setCover(bgImages[i]);
            // Adding i makes timestamps base, base+1 through base+6, distinct and ordered even
            // within one millisecond.
            filing.setTimestamp(System.currentTimeMillis() + i);
            MyNoteDao.insertMyNote(filing);
        }
    }
}
