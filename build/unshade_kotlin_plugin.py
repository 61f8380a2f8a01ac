#!/usr/bin/env python3
"""Rewrites kotlin-parcelize-compiler (built for kotlin-compiler-embeddable) so that the unshaded
kotlin-compiler that kotlin-maven-plugin runs can load it: in every class file's constant pool,
org/jetbrains/kotlin/com/intellij/ becomes com/intellij/."""
import struct, sys, zipfile

def rewrite(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return data
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            s = s.replace(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')
            s = s.replace(b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.')
            out.append(b'\x01' + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out)

src, dst = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        if item.filename.endswith('.class'):
            data = rewrite(data)
        zout.writestr(item, data)
