-- malay.db, built by DatabaseOpenHelper on first open. Every statement ends with ";" at the end
-- of a line. Column order follows MalayDatabase's SELECT * reads:
-- test = id, name, current_quest, number_question, is_finish; question_category = id, name, guide.
CREATE TABLE question_category (id INTEGER PRIMARY KEY, name TEXT, guide TEXT);
CREATE TABLE sub_question_category (id INTEGER PRIMARY KEY, category_id INTEGER, name TEXT, number_question INTEGER, question_category_current_index INTEGER DEFAULT 0);
CREATE TABLE question (id INTEGER PRIMARY KEY, question TEXT, answer_a TEXT, answer_b TEXT, answer_c TEXT, answer_correct TEXT, image_file_name TEXT DEFAULT '', answered_question TEXT DEFAULT '', marked_question INTEGER DEFAULT 0, question_category_id INTEGER);
CREATE TABLE sub_question_category_list (id INTEGER PRIMARY KEY, category_sub_id INTEGER, question_id INTEGER);
CREATE TABLE test (id INTEGER PRIMARY KEY, name TEXT, current_quest INTEGER DEFAULT 0, number_question INTEGER DEFAULT 50, is_finish INTEGER DEFAULT 0);
CREATE TABLE test_quest (id INTEGER PRIMARY KEY, test_id INTEGER, question_id INTEGER, answer TEXT DEFAULT '', aswer_history TEXT DEFAULT '', wrong INTEGER DEFAULT 0);
CREATE TABLE signal_category (id INTEGER PRIMARY KEY, name TEXT, detail TEXT);
CREATE TABLE signal_detail (id INTEGER PRIMARY KEY, detail TEXT, image TEXT, category_id INTEGER);

INSERT INTO question_category (id, name, guide) VALUES
(1, 'Asas pemanduan', 'Jawab setiap soalan dengan memilih A, B atau C. Jawapan anda disimpan dan tanda betul atau salah dipaparkan serta-merta.'),
(2, 'Tanda dan isyarat jalan raya', 'Pilih satu topik untuk belajar. Kemajuan setiap topik dipaparkan dalam bulatan.'),
(3, 'Teknik pemanduan selamat', 'Pilih satu topik untuk belajar. Kemajuan setiap topik dipaparkan dalam bulatan.'),
(4, 'Undang-undang jalan raya', 'Pilih satu topik untuk belajar. Kemajuan setiap topik dipaparkan dalam bulatan.');

INSERT INTO sub_question_category (id, category_id, name, number_question) VALUES
(1, 2, 'Lampu isyarat', 8), (2, 2, 'Tanda jalan', 8),
(3, 3, 'Memotong dan menukar lorong', 8), (4, 3, 'Jarak dan kelajuan', 8),
(5, 4, 'Lesen dan dokumen', 8), (6, 4, 'Kesalahan lalu lintas', 8),
(7, 4, 'Topik akan datang', 0);

-- 20 hand-written questions; questions 1-60 take them in turn.
CREATE TABLE seed (k INTEGER PRIMARY KEY, q TEXT, a TEXT, b TEXT, c TEXT, correct TEXT);
INSERT INTO seed VALUES
(1, 'Apakah yang perlu dilakukan apabila lampu isyarat bertukar kuning?', 'Memecut untuk melepasi simpang', 'Bersedia untuk berhenti', 'Membunyikan hon', 'B'),
(2, 'Had laju di kawasan taman perumahan biasanya ialah', '30 km/j', '60 km/j', '90 km/j', 'A'),
(3, 'Bilakah anda boleh memotong kenderaan lain?', 'Di selekoh tajam', 'Di atas jambatan sempit', 'Apabila jalan di hadapan jelas dan selamat', 'C'),
(4, 'Apakah maksud garisan berkembar di tengah jalan?', 'Dilarang memotong', 'Boleh memotong', 'Kawasan letak kereta', 'A'),
(5, 'Jarak selamat dengan kenderaan di hadapan sekurang-kurangnya', 'Setengah saat', 'Dua saat', 'Satu saat', 'B'),
(6, 'Apakah yang perlu dilakukan sebelum menukar lorong?', 'Memberi isyarat dan memeriksa cermin', 'Menekan brek dengan kuat', 'Menyalakan lampu kecemasan', 'A'),
(7, 'Siapakah yang diberi keutamaan di lintasan pejalan kaki?', 'Penunggang motosikal', 'Kenderaan berat', 'Pejalan kaki', 'C'),
(8, 'Apakah tindakan anda apabila mendengar siren ambulans?', 'Memecut', 'Memberi laluan ke tepi', 'Berhenti di tengah jalan', 'B'),
(9, 'Bilakah lampu besar perlu dinyalakan?', 'Waktu malam dan ketika hujan lebat', 'Hanya di lebuh raya', 'Tengah hari', 'A'),
(10, 'Memandu dalam keadaan mengantuk boleh menyebabkan', 'Tindak balas lebih cepat', 'Penjimatan minyak', 'Kemalangan jalan raya', 'C'),
(11, 'Tanda segi tiga berbingkai merah ialah', 'Tanda amaran', 'Tanda arahan', 'Tanda maklumat', 'A'),
(12, 'Tanda bulat berlatar biru menunjukkan', 'Larangan', 'Arahan wajib', 'Amaran', 'B'),
(13, 'Di bulatan, laluan diberi kepada kenderaan dari', 'Kanan', 'Kiri', 'Belakang', 'A'),
(14, 'Tekanan angin tayar hendaklah diperiksa', 'Setahun sekali', 'Sekurang-kurangnya seminggu sekali', 'Apabila tayar pancit sahaja', 'B'),
(15, 'Apakah kesan memandu selepas minum alkohol?', 'Penglihatan lebih jelas', 'Tumpuan meningkat', 'Masa tindak balas menjadi lambat', 'C'),
(16, 'Jika kenderaan rosak di lebuh raya, anda perlu', 'Berhenti di lorong kecemasan dan memasang segi tiga keselamatan', 'Berhenti di lorong kanan', 'Meninggalkan kenderaan di tengah jalan', 'A'),
(17, 'Tali pinggang keledar wajib dipakai oleh', 'Pemandu sahaja', 'Pemandu dan semua penumpang', 'Penumpang belakang sahaja', 'B'),
(18, 'Lesen memandu percubaan (P) sah selama', 'Enam bulan', 'Lima tahun', 'Dua tahun', 'C'),
(19, 'Apakah maksud lampu isyarat merah berkelip?', 'Berhenti dan teruskan apabila selamat', 'Terus tanpa berhenti', 'Undur ke belakang', 'A'),
(20, 'Penggunaan telefon bimbit ketika memandu adalah', 'Dibenarkan', 'Dilarang kecuali dengan peranti bebas tangan', 'Dibenarkan di lampu isyarat', 'B');

-- Questions 1-12: category 1. 13-28: category 2, 29-44: category 3, 45-60: category 4.
INSERT INTO question (id, question, answer_a, answer_b, answer_c, answer_correct, question_category_id)
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 60)
SELECT i, s.q, s.a, s.b, s.c, s.correct, CASE WHEN i <= 12 THEN 1 ELSE (i - 13) / 16 + 2 END
FROM n JOIN seed s ON s.k = (i - 1) % 20 + 1;
DROP TABLE seed;

-- A few pictures: 1.webp is wide, 2.webp is tall. Picture answers only outside category 1, whose
-- page shows answers as text.
UPDATE question SET image_file_name = '1.webp' WHERE id IN (3, 15, 31, 47);
UPDATE question SET image_file_name = '2.webp' WHERE id IN (6, 22, 40);
UPDATE question SET question = 'Pilih gambar tanda amaran.', answer_a = 'a1.png', answer_b = 'a2.png', answer_c = 'a3.png', answer_correct = 'B' WHERE id IN (18, 33, 50);

-- Eight questions in each sub-category 1-6, in id order.
INSERT INTO sub_question_category_list (category_sub_id, question_id)
SELECT (id - 13) / 8 + 1, id FROM question WHERE id >= 13;

INSERT INTO test (id, name) VALUES (1, 'Ujian 1'), (2, 'Ujian 2'), (3, 'Ujian 3');

-- 50 questions per test: test 1 takes 1-50, test 2 takes 11-60, test 3 steps through all 60 by 7.
INSERT INTO test_quest (test_id, question_id)
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 49)
SELECT 1, i + 1 FROM n
UNION ALL SELECT 2, i + 11 FROM n
UNION ALL SELECT 3, (i * 7) % 60 + 1 FROM n;

INSERT INTO signal_category (id, name, detail) VALUES
(1, 'Tanda Amaran', 'Tanda segi tiga yang memberi amaran tentang keadaan jalan di hadapan.'),
(2, 'Tanda Larangan', 'Tanda bulat berbingkai merah yang melarang sesuatu tindakan.'),
(3, 'Tanda Arahan Wajib', 'Tanda bulat berlatar biru yang mesti dipatuhi.'),
(4, 'Tanda Maklumat', 'Tanda segi empat yang memberi maklumat kepada pengguna jalan raya.');

INSERT INTO signal_detail (id, detail, image, category_id) VALUES
(1, 'Selekoh ke kanan', 'amaran.png', 1), (2, 'Kawasan sekolah', 'amaran.png', 1), (3, 'Jalan licin', 'amaran.png', 1),
(4, 'Dilarang masuk', 'larangan.png', 2), (5, 'Dilarang memotong', 'larangan.png', 2), (6, 'Had laju 60 km/j', 'larangan.png', 2),
(7, 'Belok ke kiri', 'wajib.png', 3), (8, 'Terus ke hadapan', 'wajib.png', 3), (9, 'Ikut bulatan', 'wajib.png', 3),
(10, 'Hospital', 'maklumat.png', 4), (11, 'Tempat letak kereta', 'maklumat.png', 4), (12, 'Stesen minyak', 'maklumat.png', 4);
