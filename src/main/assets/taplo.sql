-- taplo.db, built by DatabaseOpenHelper on first open. Row n's picture is img/taplo/n.webp.
CREATE TABLE taplo (id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, detail TEXT, image TEXT);
INSERT INTO taplo (id, title, subtitle, detail, image) VALUES
(1, 'Lampu Amaran Brek', 'Merah: berhenti dengan selamat', 'Brek tangan masih ditarik atau minyak brek rendah. Periksa brek sebelum meneruskan perjalanan.', '1.webp'),
(2, 'Lampu Enjin', 'Kuning: periksa segera', 'Sistem enjin mengesan masalah. Bawa kenderaan ke bengkel secepat mungkin.', '2.webp'),
(3, 'Lampu Bateri', 'Merah: sistem pengecasan', 'Bateri tidak dicas dengan betul. Periksa alternator dan tali kipas.', '3.webp'),
(4, 'Lampu Tekanan Minyak Enjin', 'Merah: hentikan enjin', 'Tekanan minyak enjin rendah. Hentikan kenderaan dan periksa paras minyak.', '4.webp'),
(5, 'Lampu Suhu Enjin', 'Merah: enjin terlalu panas', 'Suhu enjin terlalu tinggi. Berhenti dan biarkan enjin sejuk sebelum memeriksa air radiator.', '5.webp'),
(6, 'Lampu Tali Pinggang Keledar', 'Merah: pakai tali pinggang', 'Pemandu atau penumpang belum memakai tali pinggang keledar.', '6.webp'),
(7, 'Lampu Tekanan Tayar', 'Kuning: tekanan tayar rendah', 'Satu atau lebih tayar kurang angin. Periksa dan isi angin tayar.', '7.webp'),
(8, 'Lampu ABS', 'Kuning: sistem brek antikunci', 'Sistem ABS tidak berfungsi. Brek biasa masih berfungsi tetapi perlu diperiksa.', '8.webp');
