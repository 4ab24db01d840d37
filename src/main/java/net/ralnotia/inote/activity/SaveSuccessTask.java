/*
 * Posted by SaveImageTask after a successful gallery save, to show a fixed confirmation toast.
 */
package net.ralnotia.inote.activity;

class SaveSuccessTask implements Runnable {

    final SaveImageTask saveTask;

    SaveSuccessTask(SaveImageTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        // Passes the success text to AppUtils.showToast.
        me.lxw.dtl.util.AppUtils.showToast("保存成功!");
    }
}
