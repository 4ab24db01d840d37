/*
 * Builds a NoteInfo from the alarm screen's id, parent, type, title, logo and typed content, with
 * the picker's result string as its date, and cancels the schedule of any stored alarm equal to it
 * before saveAlarm stores the new item. The owning folder is then flagged as having an alarm, the
 * item is scheduled with AlarmReceiver, a confirmation toast is shown and the screen closes.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteInfo;
import net.ralnotia.inote.receiver.AlarmReceiver;

class AlarmPickListener implements com.bruce.pickerview.a.h {

    final AlarmActivity activity;

    AlarmPickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int yearStart, int yearEnd, int yearCur, String result) {
        NoteInfo item = new NoteInfo();
        item.setDate(result);

        item.setId(activity.id);
        item.setParent(activity.parentId);
        item.setType(activity.type);
        item.setDate(result);
        item.setTitle(activity.title);
        item.setLogo(activity.logo);
        item.setContent(activity.contentEdit.getText().toString());
        // indexOf uses NoteInfo.equals, so which stored alarm counts as a match depends on the
        // fields that method compares; -1 means no equal alarm exists and nothing is cancelled.
        int pos = INoteApplication.getInstance().getAlarms().indexOf(item);
        if (pos != -1) {
            AlarmReceiver.cancelAlarm(INoteApplication.getInstance().getAlarms().get(pos));
        }
        INoteApplication.getInstance().saveAlarm(item);
        // The folder is looked up by id alone; when found, it is marked as having an alarm and listeners
        // are notified.
        FolderModel fd = new FolderModel();
        fd.setId(activity.parentId);
        pos = INoteApplication.getInstance().getCategories().indexOf(fd);
        if (pos != -1) {
            INoteApplication.getInstance().getCategories().get(pos).setHasAlarm(true);
            EventBus.getInstance().notifyListeners();
        }
        AlarmReceiver.scheduleAlarm(item);
        me.lxw.dtl.util.AppUtils.showToast("提醒设置成功！");
        activity.finish();
    }
}
