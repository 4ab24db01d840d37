package net.ralnotia.inote.activity;

class SaveSuccessTask implements Runnable {

    final SaveImageTask saveTask;

    SaveSuccessTask(SaveImageTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        // Passes the success text to me.lxw.dtl.a.b.b.
        me.lxw.dtl.a.b.b("保存成功!");
    }
}
