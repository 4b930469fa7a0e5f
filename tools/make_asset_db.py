#!/usr/bin/env python3
"""Writes src/main/assets/father_bishoy_production_db, the database AppDatabase copies on first
open (createFromAsset): the schema AppDatabase_Impl.createAllTables creates, its identity hash in
room_master_table, user_version 2 and one preferences row (last_synced_at 0). No content: items come
from the sync. Run from the project root: python3 tools/make_asset_db.py"""
import os, re, sqlite3

IMPL = 'src/main/java/quateza/app/frbishoy/db/AppDatabase_Impl.java'
OUT = 'src/main/assets/father_bishoy_production_db'

src = open(IMPL, encoding='utf-8').read()
body = src[src.index('public void createAllTables'):src.index('public void dropAllTables')]
statements = [s.encode().decode('unicode_escape') for s in re.findall(r'_db\.execSQL\("((?:[^"\\]|\\.)*)"\);', body)]
version = int(re.search(r'new RoomOpenHelper\.Delegate\((\d+)\)', src).group(1))

os.makedirs(os.path.dirname(OUT), exist_ok=True)
if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('PRAGMA page_size = 512')  # smallest pages: one per table and index
for statement in statements:
    db.execute(statement)
db.execute('INSERT INTO preferences (last_synced_at) VALUES (?)', (0,))
db.execute('PRAGMA user_version = %d' % version)
db.commit()
db.execute('VACUUM')
db.close()
print('%s: %d statements, user_version %d' % (OUT, len(statements), version))
