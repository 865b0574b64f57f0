package com.dalranix.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CustomMultipartEntityTest {

    @Test
    public void reportsTheBytesWrittenUpToTheWholeBody() throws Exception {
        File file = File.createTempFile("att", ".bin");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[10000]);
        }
        final List<Long> reported = new ArrayList<>();
        CustomMultipartEntity entity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
                reported.add(num);
            }
        });
        entity.addPart("att_file", new FileBody(file));
        long total = entity.getContentLength();

        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        entity.writeTo(sent);

        assertTrue(total > 10000);
        assertEquals(total, sent.size());
        assertTrue(reported.size() > 1);
        for (int i = 1; i < reported.size(); i++) {
            assertTrue(reported.toString(), reported.get(i) > reported.get(i - 1));
        }
        assertEquals(total, (long) reported.get(reported.size() - 1));
    }
}
