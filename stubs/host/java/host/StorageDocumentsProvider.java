/* Stand-in for the host's external storage documents provider (authority
 * com.android.externalstorage.documents), for runs and tests: a folder tree picked in the system
 * picker, its files listed and read. Document ids are "primary:<path under external storage>". */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The tree uri a user gets by picking this folder (relative to external storage). */
    public static Uri treeUri(String relativePath) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + relativePath);
    }

    static File file(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    static void row(MatrixCursor cursor, String[] projection, String documentId) {
        File file = file(documentId);
        MatrixCursor.RowBuilder row = cursor.newRow();
        for (String column : projection) {
            switch (column) {
                case DocumentsContract.Document.COLUMN_DOCUMENT_ID:
                    row.add(documentId);
                    break;
                case DocumentsContract.Document.COLUMN_DISPLAY_NAME:
                    row.add(file.getName());
                    break;
                case DocumentsContract.Document.COLUMN_MIME_TYPE:
                    row.add(file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : MediaStoreProvider.mime(file.getName()));
                    break;
                case DocumentsContract.Document.COLUMN_LAST_MODIFIED:
                    row.add(file.lastModified());
                    break;
                case DocumentsContract.Document.COLUMN_SIZE:
                    row.add(file.length());
                    break;
                default:
                    row.add(null);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null) {
            projection = new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_LAST_MODIFIED, DocumentsContract.Document.COLUMN_SIZE};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        String documentId = DocumentsContract.getDocumentId(uri);
        if (uri.getPath().endsWith("/children")) {
            File[] children = file(documentId).listFiles();
            for (File child : children == null ? new File[0] : children) {
                row(cursor, projection, documentId + "/" + child.getName());
            }
        } else if (file(documentId).exists()) {
            row(cursor, projection, documentId);
        }
        return cursor;
    }

    /**
     * The mode is ignored and the file always opens read-only, whereas the real external storage
     * provider opens a document in the mode asked for.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return MediaStoreProvider.mime(file(DocumentsContract.getDocumentId(uri)).getName());
    }

    /**
     * Always gives null here; the real provider, a DocumentsProvider, throws
     * UnsupportedOperationException on insert.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Deletes the file itself here, whereas the real provider's delete throws
     * UnsupportedOperationException and documents are removed through
     * DocumentsContract.deleteDocument.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(DocumentsContract.getDocumentId(uri)).delete() ? 1 : 0;
    }

    /**
     * Always gives 0 here; the real provider throws UnsupportedOperationException on update.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
