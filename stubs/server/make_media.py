# Writes the small media files the stand-in server (standin/StandInServer.java) serves from
# data/files: a one-page PDF, a one-chapter EPUB, a 16x16 PNG and a one-second WAV tone.
import math, struct, zipfile, zlib, os

out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "files")

def pdf(path, text):
    objs = ["<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Contents 4 0 R"
            " /Resources << /Font << /F1 5 0 R >> >> >>",
            None,
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    stream = "BT /F1 14 Tf 20 50 Td (%s) Tj ET" % text
    objs[3] = "<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream)
    body, offsets = b"%PDF-1.4\n", []
    for i, o in enumerate(objs):
        offsets.append(len(body))
        body += ("%d 0 obj\n%s\nendobj\n" % (i + 1, o)).encode()
    xref = len(body)
    body += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode()
    body += "".join("%010d 00000 n \n" % o for o in offsets).encode()
    body += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode()
    open(path, "wb").write(body)

def epub(path, title, lang, text):
    with zipfile.ZipFile(path, "w") as z:
        z.writestr(zipfile.ZipInfo("mimetype"), "application/epub+zip")  # stored, first
        z.writestr("META-INF/container.xml", '<?xml version="1.0"?><container version="1.0" '
                   'xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile '
                   'full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>')
        z.writestr("content.opf", '<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" '
                   'version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/">'
                   '<dc:identifier id="id">standin-%s</dc:identifier><dc:title>%s</dc:title><dc:language>%s</dc:language>'
                   '<meta property="dcterms:modified">2020-01-01T00:00:00Z</meta></metadata><manifest>'
                   '<item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>'
                   '<item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest>'
                   '<spine><itemref idref="c1"/></spine></package>' % (lang, title, lang))
        page = ('<?xml version="1.0" encoding="utf-8"?><html xmlns="http://www.w3.org/1999/xhtml" '
                'xmlns:epub="http://www.idpf.org/2007/ops"><head><title>%s</title></head><body>%s</body></html>')
        z.writestr("nav.xhtml", page % (title, '<nav epub:type="toc"><ol><li><a href="c1.xhtml">%s</a></li></ol></nav>' % title))
        z.writestr("c1.xhtml", page % (title, "<h1>%s</h1><p>%s</p>" % (title, text)))

def png(path, rgb):
    raw = b"".join(b"\0" + bytes(rgb) * 16 for _ in range(16))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    open(path, "wb").write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
                           + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))

def wav(path, hz, seconds=1, rate=8000):
    data = bytes(int(128 + 60 * math.sin(2 * math.pi * hz * i / rate)) for i in range(rate * seconds))
    open(path, "wb").write(b"RIFF" + struct.pack("<I", 36 + len(data)) + b"WAVEfmt "
                           + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate, 1, 8) + b"data" + struct.pack("<I", len(data)) + data)

pdf(os.path.join(out, "book_en.pdf"), "Stand-in book")
pdf(os.path.join(out, "book_ar.pdf"), "Stand-in book (Arabic)")
epub(os.path.join(out, "book_en.epub"), "Stand-in book", "en", "A short chapter.")
epub(os.path.join(out, "book_ar.epub"), "\u0643\u062a\u0627\u0628", "ar", "\u0641\u0635\u0644 \u0642\u0635\u064a\u0631.")
png(os.path.join(out, "photo_blue.png"), (40, 80, 200))
png(os.path.join(out, "photo_green.png"), (40, 160, 80))
png(os.path.join(out, "thumbnail.png"), (200, 60, 60))
wav(os.path.join(out, "sermon_en.wav"), 440)
wav(os.path.join(out, "sermon_ar.wav"), 330, 2)
