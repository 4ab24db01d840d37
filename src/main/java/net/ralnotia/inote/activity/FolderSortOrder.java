/*
 * Enumerates the folder list sort keys, together with None.
 */
package net.ralnotia.inote.activity;

enum FolderSortOrder {
    None,
    CreateTime,
    UpdateTime,
    Name
}
