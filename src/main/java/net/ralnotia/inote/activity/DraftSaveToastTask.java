/*
 * Shows the save-success toast; it is posted through HandlerUtils once the gallery save succeeds.
 */
package net.ralnotia.inote.activity;

/**
 * 显示保存成功
 */
class DraftSaveToastTask implements Runnable{

    final DraftSaveImageTask task;

    DraftSaveToastTask(DraftSaveImageTask task){
        this.task = task;
    }

    @Override
    public void run() {
        me.lxw.dtl.util.AppUtils.showToast("保存成功!");
    }
}
