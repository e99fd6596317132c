/*
 * Builds and caches a list of writable storage directory paths. The candidates come from the
 * external storage directory, a fixed default path, the vold-backed lines of /proc/mounts and the
 * dev_mount lines of /system/etc/vold.fstab. determineStorages fills the shared static list, then
 * drops entries that are not existing writable directories. Later calls return that same list
 * object.
 */
package com.zenbeza.filemgr;

import android.os.Environment;

import com.zenbeza.tracer.Tracer;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

public class StorageDetect {

	private static ArrayList<String> sVold = new ArrayList<String>();
	private static String DefPath = "/mnt/sdcard";
	
	public static ArrayList<String> determineStorages() {
		
	    // The scan runs only while the list is empty, so if the check removes every candidate, the
	    // next call scans again.
	    if (sVold.isEmpty()) {
	    	readVoldFile();
			testAndCleanList();
	    }
	    
	    return sVold;
	}
	/**
	 * Each source sits in its own try, so a failure in one, such as a missing vold.fstab, is
	 * logged and the others still add paths.
	 */
	private static void readVoldFile() {
		try {
			String tempString = Environment.getExternalStorageDirectory().getPath();
			sVold.add(tempString);
			if(!sVold.contains(DefPath))
				sVold.add(DefPath);
		} catch (Exception e) {
			Tracer.debugException(e);
		}
		
		try {
			File mountFile = new File("/proc/mounts");
			if (mountFile.exists()) {
				Scanner scanner = new Scanner(mountFile);
				while (scanner.hasNext()) {
					String line = scanner.nextLine();
					if (line.startsWith("/dev/block/vold/")) {
						String[] lineElements = line.split(" ");
						// The second space-separated field of a mounts line is its mount point.
						String element = lineElements[1];

						// don't add the default mount path
						// it's already in the list.
						if (!sVold.contains(element))
						{
							sVold.add(element);
						}
					}
				}
			}
		} catch (Exception e) {
			Tracer.debugException(e);
		}

		try {

			Scanner scanner = new Scanner(
					new File("/system/etc/vold.fstab"));

			while (scanner.hasNext()) {
				String line = scanner.nextLine();
				if (line.startsWith("dev_mount")) {
					String[] lineElements = line.split(" ");
					String element = lineElements[2];

					// vold.fstab uses the third field, cut at its first colon, so
					// "/mnt/sdcard:auto" becomes "/mnt/sdcard".
					if (element.contains(":")){
						element = element.substring(0, element.indexOf(":"));
					}

					if (element.contains("usb")) {
						continue;
					}

					// don't add the default vold path
					// it's already in the list.
					if (!sVold.contains(element)) {
						sVold.add(element);
					}
				}
			}
		} catch (Exception e) {
			Tracer.debugException(e);
		}
	}
	
	private static void testAndCleanList() {

		for (int i = 0; i < sVold.size(); i++) {
			String voldPath = sVold.get(i);

			File testPath = new File(voldPath);
			if ( (!testPath.exists() || !testPath.isDirectory() || !testPath.canWrite()) ) {
				// Stepping i back after a removal re-checks the entry that shifts into the freed
				// slot.
				sVold.remove(i--);
			}
		}
	}
}
