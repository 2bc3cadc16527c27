/*
 * Builds a machine signature once, inside the constructor. It first turns both folder strings from
 * "file:" URL form into paths ending in a slash and deletes any stale result file. It then runs
 * the helper for the OS, waits, keeps the first space-delimited token of the result file in
 * Signature, and deletes that file. NetWare skips the helper and the read and gets a fixed value.
 * Exceptions from starting a process or reading the file end in ErrorMessage.
 */
package tq.utils;

import java.io.File;
import java.io.FileInputStream;

//        Reads a machine signature via an external helper (TQLock on Windows,
//        "ls -id" elsewhere) that writes it to a "tqlock_res" file in the
//        working folder. On success Signature holds the value; on failure
//        Signature is null and ErrorMessage may describe the problem.

public class CopyProtect {

        public String Signature = null;
        public String ErrorMessage = null;

        public CopyProtect(String ProgramFolder, String WorkingFolder) {

                File lf;
                int off = ProgramFolder.indexOf("file:///");
                if (off == 0)
                        ProgramFolder = ProgramFolder.substring(8);
                else {
                        off = ProgramFolder.indexOf("file:");
                        if (off == 0)
                                ProgramFolder = ProgramFolder.substring(5);
                }
                off = WorkingFolder.indexOf("file:///");
                if (off == 0)
                        WorkingFolder = WorkingFolder.substring(8);
                else {
                        off = WorkingFolder.indexOf("file:");
                        if (off == 0)
                                WorkingFolder = WorkingFolder.substring(5);
                }
                // Both folders must be non-empty after stripping, since these checks read the last
                // character before the try block begins. The trailing slash lets "tqlock_res" be
                // appended directly to form a path.
                if (WorkingFolder.charAt(WorkingFolder.length() - 1) != '/'
                                && WorkingFolder.charAt(WorkingFolder.length() - 1) != '\\')
                        WorkingFolder = WorkingFolder + "/";
                if (ProgramFolder.charAt(ProgramFolder.length() - 1) != '/'
                                && ProgramFolder.charAt(ProgramFolder.length() - 1) != '\\')
                        ProgramFolder = ProgramFolder + "/";

                // try to delete the results file
                File wf = new File(WorkingFolder);
                // Removing the old result first means the isFile checks below reflect only this
                // run.
                lf = new File(WorkingFolder + "tqlock_res");
                lf.delete();
                lf = null;

                String os = System.getProperty("os.name");

                try {

                        // "indow" must appear after index 0, which an os.name such as "Windows XP"
                        // satisfies at index 1.
                        if (os.indexOf("indow") > 0) {
                                // get the name of the copy protection program
                                String[] args = new String[2];
                                ProgramFolder = ProgramFolder.replace('/', '\\');
                                args[1] = WorkingFolder.replace('/', '\\');
                                // An OS name containing "98" or "Me" selects the 98 helper; every
                                // other Windows name gets the NT helper.
                                if (os.indexOf("98") > 0 || os.indexOf("Me") > 0)
                                        args[0] = ProgramFolder + "TQLock98k.exe";
                                else
                                        args[0] = ProgramFolder + "TQLockWinnt";

                                // execute the copy protection program
                                Process p = Runtime.getRuntime().exec(args);

                                // wait for it to exit
                                try {
                                        // An interrupt is ignored, and the file check below
                                        // decides the outcome.
                                        p.waitFor();
                                } catch (InterruptedException e) {
                                }

                                lf = new File(WorkingFolder + "tqlock_res");
                                if (!lf.isFile()) {
                                        ErrorMessage = "The TQLock program failed to generate the data file in"
                                                        + WorkingFolder;
                                        return;
                                }

                        } else if (os.indexOf("NetWare") < 0) {
                                // ls -id prints the inode number followed by the path, so the
                                // token kept later is the inode of the "data" entry. RunHelpThread
                                // is handed the process and the result path.
                                String cmd = "ls -id " + WorkingFolder + "data ";
                                Process p = Runtime.getRuntime().exec(cmd);
                                RunHelpThread r = new RunHelpThread(p, WorkingFolder + "tqlock_res");
                                r.start();

                                // wait for it to exit
                                try {
                                        p.waitFor();
                                } catch (InterruptedException e) {
                                }

                                // Waits at most 30000 ms for the helper thread, so a stalled
                                // thread cannot block the constructor indefinitely.
                                r.join(30000); // wait for timeout

                                lf = new File(WorkingFolder + "tqlock_res");
                                if (!lf.isFile()) {
                                        TQDebug.TQLogger.info("cp- no file");
                                        ErrorMessage = "The ls operation failed to generate the data file in "
                                                        + WorkingFolder;
                                        return;
                                }
                        }

                        if (os.indexOf("NetWare") < 0) {
                                // read it
                                lf = new File(WorkingFolder + "tqlock_res");
                                FileInputStream fis = new FileInputStream(lf);
                                int i;
                                // An empty result file leaves Signature null with no ErrorMessage.
                                // One read takes up to 200 bytes. The scan starts at index 1, so a
                                // space at index 0 is kept. For "123456 /opt/tq/data" the result
                                // is "123456", and text with no space is kept whole.
                                if (fis.available() > 0) {
                                        byte b[] = new byte[200];
                                        int len = fis.read(b);
                                        Signature = new String(b, 0, len);
                                        for (i = 1; i < len; ++i) {
                                                if (Signature.charAt(i) == ' ')
                                                        break;
                                        }
                                        Signature = Signature.substring(0, i);
                                }
                                fis.close();
                        }

                        // delete the file
                        if (os.indexOf("indow") > 0) {
                                // The working directory is set to wf, so the relative name
                                // tqlock_res resolves inside the working folder.
                                Process p;
                                if (os.indexOf("98") > 0 || os.indexOf("Me") > 0)
                                        p = Runtime.getRuntime().exec("command /c del tqlock_res", null, wf);
                                else
                                        p = Runtime.getRuntime().exec("cmd /c del tqlock_res", null, wf);
                                try {
                                        p.waitFor();
                                } catch (InterruptedException e) {
                                }
                        } else if (os.indexOf("NetWare") >= 0)
                                Signature = "NW1BXP2";
                        else {
                                String cmd = "rm " + WorkingFolder + "tqlock_res";
                                // The rm process is not waited for.
                                Runtime.getRuntime().exec(cmd);
                        }

                } catch (Exception e) {
                        // If the failure happens during deletion, Signature is already set, so
                        // both fields can be non-null.
                        ErrorMessage = e.getMessage();
                        TQDebug.TQLogger.info("cp- ex=" + ErrorMessage);
                }
        }

        public static void main(String[] args) {
                // CopyProtect logs through TQDebug.TQLogger, which a program sets up at its start.
                TQDebug.loadStatus(null, null, "CopyProtect");
                CopyProtect cp = new CopyProtect(
                                "c:\\Program Files\\Typequick",
                                "c:\\Documents and Settings\\All Users\\Application Data\\Typequick");
                if (cp.Signature == null)
                        System.out.println("Error : " + cp.ErrorMessage);
                else
                        System.out.println("Success : " + cp.Signature);
        }
}
